// Stand-in for a Firebase instance-ID internal: an intent being handled and its finish step.
package intents;

import android.content.Intent;

public class IntentTask {
    public Intent intent;
    public boolean finished;

    public void finish() {
        finished = true;
    }
}
