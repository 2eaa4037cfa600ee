package tai.comeon.record.ad;

/**
 * Posted by AdManager when an ad flow has ended; the screen named by pendingAdClass goes on.
 */
public class AdCloseEvent {
}
