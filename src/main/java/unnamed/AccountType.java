package unnamed;

/**
 * How an account signs in: name and password, device key (guest) or Facebook.
 */
public enum AccountType {
    DEFAULT,
    GUEST,
    FB
}
