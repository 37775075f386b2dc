package pr.lifestyle.mydog;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
