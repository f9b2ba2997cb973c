/*
 * Presents a TextControl as a LineSource by forwarding queries for lines, line info, line count,
 * modification stamp, editability and disposal to it.
 */
package talvatra;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class TextViewAdapter
implements LineSource
{
  private final TextControl delegate;

  public TextViewAdapter(@NotNull TextControl delegate)
  {
    this.delegate = delegate;
  }

  @Override
  @Nullable
  public LineInfo getLineInfo(int line)
  {
    return delegate.getLineInfo(line);
  }

  @Override
  public int getLineCount()
  {
    return delegate.getLineCount();
  }

  public long getStamp()
  {
    return delegate.getModificationStamp();
  }

  @NotNull
  public String getLine(int line)
  {
    // Passes null as the second argument; getRawLine uses a different method on the control.
    return delegate.getLine(line, null);
  }

  @NotNull
  public String getRawLine(int line) {
    return delegate.getRawLine(line);
  }

  public void setEditable(boolean editable)
  {
    delegate.setEditable(editable);
  }

  @NotNull
  public String[] getLines()
  {
    // The line count is read once here, so the array size is fixed when the copy starts.
    String[] lines = new String[getLineCount()];
    for (int i = 0; i < lines.length; i++)
    {
      lines[i] = getLine(i);
    }

    return lines;
  }

  public boolean isDisposed() {
    return delegate.isDisposed();
  }
}
