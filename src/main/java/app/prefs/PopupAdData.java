package app.prefs;

/**
 * The popup ad data MainActivity reads from remote config; nothing reads its content yet.
 */
public class PopupAdData {
}
