package unnamed;

public final class ActionBarStyleable {
    /**
     * Index into ActionBar: 0 selects its first and only attribute.
     */
    public static final int ActionBar_title = 0;
    public static final int[] ActionBar = {2130771968};
}
