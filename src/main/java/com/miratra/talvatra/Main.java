package com.miratra.talvatra;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.Set;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;

import com.miratra.sc.application.Application;
import com.miratra.sc.application.ApplicationNotifications;
import com.miratra.sc.application.AssertionHandler;

import talvatra.AppLogging;
import talvatra.Capabilities;
import talvatra.ChangeList;
import talvatra.CompareImages;
import talvatra.ComparePreviewController;
import talvatra.Configuration;
import talvatra.ErrorListeners;
import talvatra.FolderBugReportSender;
import talvatra.HandlerFactory;
import talvatra.I18n;
import talvatra.KeyBindings;
import talvatra.MainWindow;
import talvatra.PreferencesActions;
import talvatra.PreviewImages;
import talvatra.ProductInfo;
import talvatra.RepositoryModel;
import talvatra.ResourceManager;
import talvatra.Session;
import talvatra.SvnEnvironment;
import talvatra.Toolkit;

/**
 * The start: opens the main window on the svn working copy given as the argument. The settings
 * folder is the system property "talvatra.settings", by default ~/.talvatra.
 */
public final class Main
{
	private Main()
	{
	}

	public static void main(String[] args) throws IOException
	{
		// Exactly one argument is required. Anything else prints the usage and exits with status
		// 2, before a Display exists.
		if (args.length != 1)
		{
			System.err.println("usage: Main <svn working copy>");
			System.exit(2);
		}
		// The thread that creates the Display becomes its UI thread, so init, open and run all
		// have to stay on this thread.
		Display display = new Display();
		MainWindow window;
		try
		{
			// init installs the handler and loads the translations and images before the window is
			// built, so it must run before open.
			init();
			window = open(display, new File(args[0]));
		}
		catch (IOException | UncheckedIOException e)
		{
			// An IOException means the working copy could not be opened; an UncheckedIOException
			// from init brings its own message.
			System.err.println(e instanceof IOException ? "Cannot open " + args[0] + ": " + e.getMessage() : e.getMessage());
			display.dispose();
			System.exit(1);
			// Never reached after exit, but it keeps window definitely assigned below.
			return;
		}
		run(display, window.getShell());
		display.dispose();
	}

	/** What is set up once, on the display's thread: the error handler, the translations and the images. */
	public static void init()
	{
		String version = ProductInfo.getVersion();
		// Only the text before the first '-' goes first: 1.2.0-beta passes 1.2.0, then the full
		// string. Without a '-' both are the whole version.
		AssertionHandler.install(version.split("-")[0], version, 0, AppLogging.getLoggerFactory(), ProductInfo.getSupportAddress(), null, new FolderBugReportSender(), false);
		try
		{
			I18n.init(Main.class, AppLogging.getLogger("i18n"));
		}
		catch (IOException e)
		{
			// unchecked, so that the start does not take it for a failure of the working copy
			throw new UncheckedIOException("Cannot read the translation files: " + e.getMessage(), e);
		}
		PreviewImages.loadImages();
		CompareImages.init();
	}

	/** Opens the main window after init; the settings are saved when it closes. */
	public static MainWindow open(Display display, File workingCopy) throws IOException
	{
		Application application = new Application(display);
		ApplicationSettings settings = new ApplicationSettings(application, Set.of());

		File wc = workingCopy.getAbsoluteFile();
		SvnEnvironment svn = new SvnEnvironment("svn");
		// "svn status" only warns about a folder that is no working copy; "svn info" fails (the trailing @ keeps an @ in the path from being read as a revision).
		svn.run("info", wc.getPath() + "@");
		ChangeList changes = ChangeList.fromStatus(wc, svn);
		Shell shell = new Shell(display);
		MainWindow window = new MainWindow(shell);
		ActionMenuFactory menus = new ActionMenuFactory();
		talvatra.ActionRegistry titles = menus.getMenuTitles();
		KeyBindings keys = new KeyBindings();
		ComparePreviewController.registerKeyBindings(null, keys);
		AppContext context = new AppContext(application, shell, new RepositoryModel(new Configuration()), new Toolkit(keys));
		ServiceRegistry services = new ServiceRegistry(settings, new Session(new Capabilities(false)));
		// Constructed for its side effects only; the instance is not kept.
		new ActionRegistry(context, window, null, null, new ActionEnvironment(), titles.getBinding(), services, new HandlerFactory(), new PreferencesActions(), menus, new ResourceManager(), null, new ActionGroups(), null);
		// Saving is tied to the shell's disposal, so it runs however the window closes, including
		// when the display is disposed.
		shell.addListener(SWT.Dispose, e -> settings.saveSettings());
		window.open(wc, changes, menus.getMenuGroups(), titles, keys, ApplicationNotifications.create(application, settings, services.getLicenseManager()), settings.getDiffSettings());
		return window;
	}

	/** The event loop until the shell is closed; an exception escaping an event goes to the installed handler. */
	public static void run(Display display, Shell shell)
	{
		while (!shell.isDisposed())
		{
			try
			{
				// readAndDispatch returns false when no event was waiting; sleep then blocks until
				// one arrives.
				if (!display.readAndDispatch())
				{
					display.sleep();
				}
			}
			catch (Throwable t)
			{
				// Catching every Throwable, Errors included, keeps the loop and the window alive
				// after a failing event.
				ErrorListeners.logException("Uncaught exception in the event loop", t);
			}
		}
	}
}
