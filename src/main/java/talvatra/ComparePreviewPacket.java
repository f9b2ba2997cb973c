/*
 * Background work unit that loads two versions of a document, computes their line differences and
 * hands the result to a preview panel on the UI thread. run brackets the work with callback
 * notifications, and turns cancellation into an emptied panel and any other failure into a logged
 * error shown in the panel. compare loads the input, extracts the lines of each side and calls
 * createComparison. createComparison diffs the lines with their separators trimmed, adds
 * separator-only changes through mergeChanges and then detects moved blocks. Every panel update is
 * posted through UiUtils.asyncExec with the panel as its target.
 */
package talvatra;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.function.Supplier;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ComparePreviewPacket
  implements WorkPacket
{

  private static final AppLogger LOG;
  private final Object target;
  private final ContentSource source;
  private final boolean ignoreWhitespace;
  private final PreviewPanel view;
  private final TextComparer comparer;
  private final ComparePreviewCallback progressListener;
  private final Supplier scrollModeSupplier;
  private final boolean cancellable;

  public ComparePreviewPacket(Object target, ContentSource source, boolean ignoreWhitespace, PreviewPanel view, TextComparer comparer, ComparePreviewCallback progressListener, @NotNull Supplier scrollModeSupplier, boolean cancellable)
  {
    if (scrollModeSupplier == null)
    {
      throwArgumentError(2);
    }
    this.target = target;
    this.source = source;
    this.ignoreWhitespace = ignoreWhitespace;
    this.view = view;

    this.comparer = comparer;
    this.progressListener = progressListener;
    this.scrollModeSupplier = scrollModeSupplier;
    this.cancellable = cancellable;
  }


  @Override
  public String getName()
  {
    return "Compare-Preview";
  }


  @Override
  public void run(@NotNull ProgressMonitor monitor)
  {
    if (monitor == null)
    {
      throwArgumentError(3);
    }
    // The listener gets the change set before comparing, and the finally block reports null on
    // every path, so each start is matched by an end, including after a failure.
    progressListener.accept(source.getChangeSet());
    try
    {
      compare(monitor);
    }
    catch (CancelledException cancelled)
    {
      // On cancellation the panel for the target is cleared instead of keeping an outdated
      // comparison.
      UiUtils.asyncExec(() -> view.setContent(target, null, null, ScrollMode.RESET), view);
    }
    catch (Throwable e)
    {
      // Any other throwable, errors included, is logged and shown in the panel rather than
      // propagating out of the work packet.
      LOG.error("", e);
      UiUtils.asyncExec(() -> view.showError(target, e), view);
    }
    finally
    {
      progressListener.accept(null);
    }
  }


  private void compare(@NotNull ProgressMonitor monitor)
    throws IOException, CancelledException
  {
    if (monitor == null)
    {
      throwArgumentError(4);
    }

    PreviewInput input;
    try
    {
      input = source.loadDocument(cancellable, monitor);
    }
    catch (AbortException ignored)
    {
      // An abort during loading ends the work without touching the panel; the finally block in run
      // still reports null.
      return;
    }

    if (input == null)
    {
      UiUtils.asyncExec(() -> view.setContent(target, null, null, ScrollMode.RESET), view);
      return;
    }

    if (ignoreWhitespace)
    {
      // With whitespace ignored, the rest of this method reads its documents from the result of
      // PreviewInput.copy instead of the loaded input.
      input = PreviewInput.copy(input);
    }
    TextDocument leftSide = input.getLeftDocument();
    TextDocument rightSide = input.getRightDocument();
    // A side without lines yields null, which makes createComparison skip the diff.
    List leftLines = leftSide.hasLines() ? leftSide.getLines() : null;
    List rightLines = rightSide.hasLines() ? rightSide.getLines() : null;
    DocumentType leftFormat = input.getLeftMode();
    DocumentType rightFormat = input.getRightMode();

    ChangeSet changeSet = source.getChangeSet();

    // The cancel check throws CancelledException once the monitor is cancelled, which lets the
    // diff and moved-block steps stop early; run catches that exception. The change set's display
    // name becomes the label.
    PreviewContent result = createComparison(target, leftLines, leftSide.hasBom(), leftFormat, rightLines, rightSide.hasBom(),
      rightFormat, comparer, changeSet.getDisplayName(), leftSide.isInverted() || rightSide.isInverted(), input.getLabel(), () -> {if(monitor.isCancelled()) throw new CancelledException();});
    // The scroll mode is read from the supplier only when the posted task runs on the UI thread,
    // not when the comparison finishes.
    UiUtils.asyncExec(() -> view.setContent(target, source, result, (ScrollMode)scrollModeSupplier.get()), view);
  }


  /**
   * Static and reads no packet state. The cancel check is handed to both the diff computer and the
   * moved-block detector.
   */
  public static PreviewContent createComparison(@Nullable Object target, @Nullable List srcLines, boolean srcBom, @NotNull
  DocumentType srcLanguageMode, @Nullable List dstLines, boolean dstBom, @NotNull
  DocumentType dstLanguageMode, TextComparer comparer, @Nullable String label, boolean invertLeftRight, @Nullable String fileName, CancelCheck cancelCheck)
    throws CancelledException
  {
    if (srcLanguageMode == null)
    {
      throwArgumentError(0);
    }
    if (dstLanguageMode == null)
    {
      throwArgumentError(1);
    }
    List changes;
    DiffBlocks chunks;
    // When either side has no lines or the BOM flags differ, no diff is made: changes and chunks
    // stay null, and the panel shows the texts without differences.
    if (srcLines == null || dstLines == null || srcBom != dstBom)
    {
      changes = null;
      chunks = null;
    }
    else
    {
      String[] srcLinesArray = (String[])srcLines.toArray(new String[0]);
      String[] dstLinesArray = (String[])dstLines.toArray(new String[0]);
      // Diffing runs on lines with their separators stripped, so lines that differ only in
      // separator match here. mergeChanges then adds those separator differences back from the raw
      // arrays.
      String[] normSrcLines = normalizeLines(srcLinesArray);
      String[] normDstLines = normalizeLines(dstLinesArray);

      TextDocuments normDocuments = new TextDocuments(normSrcLines, normDstLines);

      DiffOptions options = comparer.getDiffOptions();
      DiffComparison diffComparison = comparer.getComparison();
      DiffComputer diffComputer = new DiffComputer(normDocuments, options, cancelCheck, diffComparison.isDetailed());

      List rawChanges = diffComputer.compute();
      changes = mergeChanges(srcLinesArray, dstLinesArray, rawChanges);

      TextDocuments rawDocuments = new TextDocuments(srcLinesArray, dstLinesArray);
      boolean noMovedBlocks = LineLists.matches(srcLines, dstLines);
      // The detector returns a pair: its first element replaces the change list and its second
      // becomes the diff blocks.
      Pair movedBlocks = MovedBlockDetector.detect(rawDocuments, changes, new HashSet<>(), comparer, noMovedBlocks, cancelCheck);
      changes = (List)movedBlocks.first;
      chunks = (DiffBlocks)movedBlocks.second;
    }
    boolean lastNewLine = srcBom || dstBom;
    // The same label is passed for both sides.
    return new PreviewContent(target, srcLines, dstLines, changes, chunks, srcLanguageMode, dstLanguageMode, label, label, lastNewLine, invertLeftRight, fileName);
  }


  private static List mergeChanges(String[] srcLines, String[] dstLines, List rawChanges)
  {
    List changes = new ArrayList<>(rawChanges.size());
    int srcIndex = 0;
    int dstIndex = 0;
    for (Iterator iter = rawChanges.iterator(); iter.hasNext();)
    {
      LineChange change = (LineChange)iter.next();
      collectChanges(srcIndex, change.getSrcStart(), srcLines, dstIndex, change.getDstStart(), dstLines, changes);
      changes.add(change);
      srcIndex = change.getSrcEnd() + 1;
      dstIndex = change.getDstEnd() + 1;
    }

    collectChanges(srcIndex, srcLines.length, srcLines, dstIndex, dstLines.length, dstLines, changes);
    return changes;
  }


  // Adds changes for lines in the given range whose line separators differ.
  private static void collectChanges(int srcLineIndex1, int srcLineIndex2, String[] srcLines, int dstLineIndex1,
                                     int dstLineIndex2, String[] dstLines, List changes)
  {
    // The two ranges are walked in step, so they must span the same number of lines.
    Checks.isTrue(srcLineIndex2 - srcLineIndex1 == dstLineIndex2 - dstLineIndex1);

    LineChange currentChange = null;
    int srcLineIndex = srcLineIndex1;
    int dstLineIndex = dstLineIndex1;
    for (; srcLineIndex < srcLineIndex2; srcLineIndex++, dstLineIndex++)
    {
      String srcLine = srcLines[srcLineIndex];
      String dstLine = dstLines[dstLineIndex];

      String srcEol = StringUtil.lineSeparatorOf(srcLine);
      String dstEol = StringUtil.lineSeparatorOf(dstLine);
      // Matching separators end the current run, so the next mismatch starts a new change.
      if (Objects.equals(srcEol, dstEol))
      {
        currentChange = null;
      }
      else if (srcEol.length() == 0 || dstEol.length() == 0)
      {

        // One side has no separator, which is allowed only on the last line of either array. The
        // scan stops there and adds no change for that line.
        Checks.isTrue(srcLineIndex == srcLines.length - 1 || dstLineIndex == dstLines.length - 1);
        break;
      }
      else if (currentChange != null)
      {
        // A mismatch right after another one is folded into the same change through extend instead
        // of starting a new change.
        currentChange.extend();
      }
      else
      {
        // A new change covers just this line on each side, with start equal to end. It is added to
        // the list at once, so later extend calls update the listed object.
        currentChange = new LineChange(srcLineIndex, srcLineIndex, dstLineIndex, dstLineIndex);
        changes.add(currentChange);
      }
    }

  }


  @NotNull
  private static String[] normalizeLines(String[] lines)
  {
    // Each line is trimmed of its end-of-line by TextLines.trimEol into a new array of the same
    // length; the input array is left as it was.
    String[] normalizedLines = new String[lines.length];
    for (int i = 0; i < lines.length; i++)
      normalizedLines[i] = TextLines.trimEol(lines[i]);

    if (normalizedLines == null)
    {
      throwArgumentError(5);
    }
    return normalizedLines;
  }



  /**
   * Index 5 reports a null return as IllegalStateException. Every other index reports a null
   * argument as IllegalArgumentException, with position "6" for 1 and 2, "0" for 3 and 4, and "3"
   * otherwise.
   */
  private static void throwArgumentError(int i)
  {
    Object[] args = new Object[1];
    String message;
    switch (i)
    {
    case 1:
    case 2:
      args[0] = "6";
      break;

    case 3:
    case 4:
      args[0] = "0";
      break;

    case 5:
    default:
      args[0] = "3";
      break;
    }
    switch (i)
    {
    default:
      message = String.format("Argument %s for @NotNull parameter must not be null", args);
      break;

    case 5:
      message = String.format("@NotNull method must not return null", args);
      break;
    }
    switch (i)
    {
    case 5:
      throw new IllegalStateException(message);
    }
    throw new IllegalArgumentException(message);
  }

  static
  {
    // Logger that run uses for failures other than cancellation.
    LOG = AppLogging.getLogger("sc.comparePreview.packet");
  }
}
