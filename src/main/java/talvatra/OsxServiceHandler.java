/*
 * Routes named service requests from the native macOS service bridge to registered handlers.
 * Handlers must be registered before register runs. register then hooks into the native service,
 * waits one second and reports whether a callback has arrived. dispatch turns the files into paths
 * and runs the matching handler on the executor; unknown names are ignored.
 */
package talvatra;

import java.io.File;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.tempel.miratra.NativeOSXSysService;

public final class OsxServiceHandler
{

  private final Map handlers = new HashMap();
  private final TaskExecutor executor;
  private boolean started;
  private boolean callbackReceived;

  public OsxServiceHandler(TaskExecutor executor)
  {
    this.executor = (TaskExecutor)Checks.notNull(executor);
  }

  public boolean register()
  {
    started = true;
    // started is set even on other systems, so later registerHandler calls fail there too.
    if (!OsInfo.isMacOs())
    {
      return false;
    }
    NativeOSXSysService.register(this, executor);
    NativeOSXSysService.LOG.debug("waiting for callback");
    ThreadUtil.sleepSeconds(1D);
    // Read under the lock that dispatch holds when it sets the flag.
    synchronized(this)
    {
      NativeOSXSysService.LOG.debug("waited " + callbackReceived);
      return callbackReceived;
    }
  }

  public void registerHandler(String name, ServiceHandler handler)
  {
    Checks.notNull(name);
    Checks.notNull(handler);
    Checks.isTrue(!started);
    Checks.isTrue(!handlers.containsKey(name));
    handlers.put(name, handler);
  }

  public void dispatch(String name, List files)
  {
    synchronized(this)
    {
      callbackReceived = true;
      NativeOSXSysService.LOG.debug("command received");
    }
    ServiceHandler handler = (ServiceHandler)handlers.get(name);
    if (handler == null)
    {
      return;
    }
    List paths = new ArrayList();
    Path path;
    for (Iterator iterator = files.iterator(); iterator.hasNext(); paths.add(path))
    {
      File file = (File)iterator.next();
      path = file.toPath();
    }
    executor.execute(() -> handler.handle(paths));
  }
}
