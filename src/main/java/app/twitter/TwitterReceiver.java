/*
 * Subclasses the Umeng social library's Twitter receiver unchanged, inheriting all behavior.
 */
package app.twitter;

import com.umeng.socialize.handler.UMTwitterReceiver;

public class TwitterReceiver extends UMTwitterReceiver {

}
