// Stand-in for the Play Billing library's fixed results under another name: ResultCodes.
package app.dispatch;

public class Results extends ResultCodes {
}
