package app.language;

/**
 * The language picked on the language screen.
 */
public final class LanguageState {
    public final String languageCode;

    public LanguageState(String languageCode) {
        this.languageCode = languageCode;
    }
}
