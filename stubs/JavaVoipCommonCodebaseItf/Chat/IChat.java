// Stand-in for the common VoIP codebase (the maker's engine library, which cannot be had here):
// only what this layer uses.
package JavaVoipCommonCodebaseItf.Chat;

public interface IChat {
}
