package com.miratra.talvatra;

import org.eclipse.swt.widgets.Shell;

import com.miratra.sc.application.Application;

import talvatra.PathResolver;
import talvatra.RepositoryModel;
import talvatra.RepositoryView;
import talvatra.Toolkit;
import talvatra.UiAction;
import talvatra.UiSupport;
import talvatra.Workspace;

/**
 * What the actions are built from: the application, the main shell, the working copy's model and
 * the view toolkit. Projects, files, explorer, console and notifications are not part of this
 * program (null; a null action is bound as EmptyAction).
 */
public class AppContext
{
	private final Application application;
	private final Shell mainFrame;
	private final RepositoryModel repository;
	private final Toolkit toolkit;
	/**
	 * Each AppContext creates its own instances of these three; they are never passed in.
	 */
	private final RepositoryView repositoryView = new RepositoryView();
	private final Workspace workspace = new Workspace();
	private final Documentation documentation = new Documentation();

	/**
	 * No argument is checked for null; each getter returns what was given here.
	 */
	public AppContext(Application application, Shell mainFrame, RepositoryModel repository, Toolkit toolkit)
	{
		this.application = application;
		this.mainFrame = mainFrame;
		this.repository = repository;
		this.toolkit = toolkit;
	}

	public Application getApplication() { return application; }
	public Shell getMainFrame() { return mainFrame; }
	public RepositoryModel getRepositoryModel() { return repository; }
	public Toolkit getToolkit() { return toolkit; }
	public RepositoryView getRepositoryView() { return repositoryView; }
	public Workspace getWorkspace() { return workspace; }
	public Documentation getDocumentation() { return documentation; }
	/**
	 * These four are not actions, so callers get a plain null from them and must check for it
	 * before use.
	 */
	public PathResolver getPathResolver() { return null; }
	public UiSupport getUi() { return null; }
	public Object getProject() { return null; }
	public Object getFileSystem() { return null; }
	public UiAction getExplorerAction() { return null; }
	public UiAction getConsoleAction() { return null; }
	public UiAction getNotificationsAction() { return null; }
}
