package talvatra;

/** Makes the environment the content of one preview is read with. */
public class SvnEnvironmentFactory {

  private final String executable;

  public SvnEnvironmentFactory() {
    // A plain "svn" name, so the executable is looked up on the PATH.
    this("svn");
  }

  public SvnEnvironmentFactory(String executable) {
    this.executable = executable;
  }

  public SvnEnvironment createSvnEnvironment() {
    return new SvnEnvironment(executable);
  }
}
