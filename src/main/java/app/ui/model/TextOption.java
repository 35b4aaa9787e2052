/*
 * Plain holder for an option's text, icon and type, with a chainable builder.
 */
package app.ui.model;

public class TextOption {
    public String text;

    public String icon;

    /**
     * Stays -1 only for instances created directly; build always copies the builder's type, which
     * is 0 unless setType was called.
     */
    public int type = -1;

    public static final class TextOptionBuilder {
        public String text;
        public String icon;
        public int type;

        public TextOptionBuilder() {
        }

        public static TextOptionBuilder newBuilder() {
            return new TextOptionBuilder();
        }

        public TextOptionBuilder setText(String text) {
            this.text = text;
            return this;
        }

        public TextOptionBuilder setType(int type) {
            this.type = type;
            return this;
        }


        public TextOption build() {
            TextOption textOption = new TextOption();
            textOption.type = type;
            // The builder has no icon setter, so this copies null unless its public icon field was
            // assigned directly.
            textOption.icon = icon;
            textOption.text = text;
            return textOption;
        }
    }
}
