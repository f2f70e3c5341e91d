package provider;

/**
 * The app's data source, handed to the push-message receiver.
 */
public class DataProvider {
}
