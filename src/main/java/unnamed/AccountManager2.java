/*
 * Process-wide holder for the current AccountInfo, built lazily through a nested holder class; it
 * returns whatever setAccountInfo last stored, and null until then.
 */
package unnamed;

public class AccountManager2 {

    private final static AccountManager2 INSTANCE = InstanceHolder.INSTANCE;

    public AccountInfo accountInfo;

    private AccountManager2() {}

    public static AccountManager2 getInstance() {
        return INSTANCE;
    }

    public AccountInfo getAccountInfo() {
        return accountInfo;
    }

    public void setAccountInfo(AccountInfo accountInfo) {
        this.accountInfo = accountInfo;
    }

    private static class InstanceHolder {
        static final AccountManager2 INSTANCE = new AccountManager2();
    }
}
