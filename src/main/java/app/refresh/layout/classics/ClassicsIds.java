/*
 * Exposes view id resources of this package as plain int constants.
 */
package app.refresh.layout.classics;

public final class ClassicsIds {
    /**
     * Each constant holds the same value as its R.id field, so code can refer to ClassicsIds
     * instead of the generated class.
     */
    public final static int FixedBehind = R.id.FixedBehind;
    public final static int Scale = R.id.Scale;
    public final static int Translate = R.id.Translate;
    public final static int FixedFront = R.id.FixedFront;
    public final static int MatchLayout = R.id.MatchLayout;
    public final static int srl_classics_center = R.id.srl_classics_center;
    public final static int srl_classics_arrow = R.id.srl_classics_arrow;
    public final static int srl_classics_progress = R.id.srl_classics_progress;
    public final static int srl_classics_title = R.id.srl_classics_title;
    public final static int srl_classics_update = R.id.srl_classics_update;

}
