// Small working replacement for Fragmentation (not served): the library's global settings, put in
// place by the builder's install(). Its only setting is the debug stack view mode; this
// replacement shows no stack view in any mode.
package me.yokeyword.fragmentation;

public class Fragmentation {

    /** The installed settings. */
    static volatile Fragmentation INSTANCE;

    final int stackViewMode;

    private Fragmentation(FragmentationBuilder builder) {
        stackViewMode = builder.stackViewMode;
    }

    public static class FragmentationBuilder {
        private final int stackViewMode;

        /** stackViewMode: 0 for no debug stack view. */
        public FragmentationBuilder(int stackViewMode) {
            this.stackViewMode = stackViewMode;
        }

        /** Installs these settings as the default. */
        public Fragmentation install() {
            INSTANCE = new Fragmentation(this);
            return INSTANCE;
        }
    }
}
