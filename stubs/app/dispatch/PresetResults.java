// Stand-in for a Play Billing library internal under another name: ResultCodes.
package app.dispatch;

public class PresetResults extends ResultCodes {
}
