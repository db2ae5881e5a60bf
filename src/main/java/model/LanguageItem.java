package model;

/**
 * A subtitle search language: display name, code and whether it is chosen.
 */
public class LanguageItem {
    public String name;
    public String code;
    public boolean selected;

    public LanguageItem(String name, String code, boolean selected) {
        this.name = name;
        this.code = code;
        this.selected = selected;
    }
}
