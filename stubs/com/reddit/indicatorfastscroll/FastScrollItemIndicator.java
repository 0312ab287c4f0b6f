// Stand-in for the indicator-fast-scroll library's FastScrollItemIndicator (text kind only).
package com.reddit.indicatorfastscroll;

/**
 * Only the Text kind exists here; the library also has an Icon kind.
 */
public abstract class FastScrollItemIndicator {
    private FastScrollItemIndicator() {
    }

    public static final class Text extends FastScrollItemIndicator {
        private final String text;

        public Text(String text) {
            this.text = text;
        }

        public String getText() {
            return text;
        }

        @Override
        public boolean equals(Object other) {
            return other instanceof Text && text.equals(((Text) other).text);
        }

        @Override
        public int hashCode() {
            return text.hashCode();
        }
    }
}
