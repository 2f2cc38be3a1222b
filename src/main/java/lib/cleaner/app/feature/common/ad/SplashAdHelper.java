package lib.cleaner.app.feature.common.ad;

/**
 * The splash ad slot. No ad is fetched or shown in this build: the splash screen only keeps a
 * field of this type, and its timed jump goes straight on to the main screen.
 */
public class SplashAdHelper {
}
