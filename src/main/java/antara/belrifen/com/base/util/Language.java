/*
 * Pairs a Locale with a special-symbols flag; instances come only from the create factories, since
 * the constructor is private and there are no setters.
 */
package antara.belrifen.com.base.util;

import java.util.Locale;

public class Language {
    private boolean specialSymbols = false;
    /**
     * Read at construction, so the plain create() keeps whatever default was current then, even if
     * the default changes later.
     */
    private Locale locale = Locale.getDefault();

    private Language(){

    }

    public static Language create(){
        return new Language();
    }

    public static Language create(Locale locale){
        Language language = new Language();
        language.locale = locale;
        return language;
    }

    public static Language create(Locale locale, boolean specialSymbols){
        Language language = new Language();
        language.locale = locale;
        language.specialSymbols = specialSymbols;
        return language;
    }

    public Locale getLocale(){
        return this.locale;
    }

    public boolean areSpecialSymbolsNeeded(){
        return this.specialSymbols;
    }
}
