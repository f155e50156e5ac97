package app.ui;

/** What the host of a DeepLinkLauncher hands it. */
public interface LauncherCallback {
}
