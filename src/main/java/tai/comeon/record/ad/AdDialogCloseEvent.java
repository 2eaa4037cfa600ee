/*
 * Empty event that AdManager posts when it skips a full-screen request.
 */
package tai.comeon.record.ad;

public class AdDialogCloseEvent {
}
