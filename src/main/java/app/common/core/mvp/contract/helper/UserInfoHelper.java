package app.common.core.mvp.contract.helper;

/** The profile page's field of this type is declared and never read; the type has no members. */
public class UserInfoHelper {
}
