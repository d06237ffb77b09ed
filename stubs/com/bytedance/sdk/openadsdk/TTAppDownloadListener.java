// Stand-in for the Pangolin ad SDK's TTAppDownloadListener: the adapter only holds one; no callback is used.
package com.bytedance.sdk.openadsdk;

public interface TTAppDownloadListener {
}
