package partner;

/**
 * The partner the app is branded for, handed to the push-message receiver.
 */
public class Partner {
}
