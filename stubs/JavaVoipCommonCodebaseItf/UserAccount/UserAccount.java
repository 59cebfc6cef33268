// Stand-in for the common VoIP codebase (the maker's engine library, which cannot be had here):
// only what this layer uses.
package JavaVoipCommonCodebaseItf.UserAccount;

public class UserAccount {

    public static class PhoneInfo {
    }

    public static class PhoneNumberInfo {
    }

    public static class EIssueType {
    }
}
