package unnamed;

/** The video group's view; it reads its data from {@link CubeDataCache}. */
public interface VideoGroupView {
}
