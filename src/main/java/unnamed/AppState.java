package unnamed;

/**
 * The logged-in user, as login returned it. userType: 1 = cash user (blind boxes), 2 = phone-credit
 * user (mini games); 0 = not loaded yet.
 */
public class AppState {
    public static int userId;
    public static int userType;
    /** 2 once the user has signed the agreement; nothing sets it yet. */
    public static int signState;
}
