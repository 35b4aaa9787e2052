package app.framework.base.di.component;

public class GiftAnimHelper {
}
