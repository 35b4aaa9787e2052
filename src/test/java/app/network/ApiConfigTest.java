/*
 * Tests that ApiConfig.defaultBaseUrl reads its host from a system property and falls back to a
 * fixed host when that property is absent or blank.
 */
package app.network;

import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Test;

/** The API host comes from the needou.api.base-url setting, else from the default host. */
public class ApiConfigTest {

    /**
     * JUnit builds a new instance for each test, so this holds the value the property had before
     * that test changed it.
     */
    private final String setting = System.getProperty(ApiConfig.BASE_URL_PROPERTY);

    @After
    public void restoreSetting() {
        // Restoring the earlier value, or clearing it if there was none, keeps these changes from
        // reaching later tests in the same JVM.
        if (setting == null) {
            System.clearProperty(ApiConfig.BASE_URL_PROPERTY);
        } else {
            System.setProperty(ApiConfig.BASE_URL_PROPERTY, setting);
        }
    }

    @Test
    public void settingPointsTheAppAtAnotherHost() {
        System.setProperty(ApiConfig.BASE_URL_PROPERTY, "http://127.0.0.1:18080/");
        // The trailing slash of the setting is dropped from the result.
        assertEquals("http://127.0.0.1:18080", ApiConfig.defaultBaseUrl());
    }

    @Test
    public void withoutTheSettingTheDefaultHostIsUsed() {
        System.clearProperty(ApiConfig.BASE_URL_PROPERTY);
        assertEquals("https://api.service.example", ApiConfig.defaultBaseUrl());
        // A value of only spaces counts as no setting.
        System.setProperty(ApiConfig.BASE_URL_PROPERTY, "  ");
        assertEquals("https://api.service.example", ApiConfig.defaultBaseUrl());
    }
}
