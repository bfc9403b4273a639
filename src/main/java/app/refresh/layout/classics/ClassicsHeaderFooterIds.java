/*
 * Exposes two layout resource ids of this package as plain constants.
 */
package app.refresh.layout.classics;

public final class ClassicsHeaderFooterIds {
    public final static int srl_classics_footer = R.layout.srl_classics_footer;
    public final static int srl_classics_header = R.layout.srl_classics_header;
}
