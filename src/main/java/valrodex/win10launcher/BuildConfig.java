package valrodex.win10launcher;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
}
