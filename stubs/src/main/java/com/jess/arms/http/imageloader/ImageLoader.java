// Stand-in for MVPArms' ImageLoader (com.jess.arms, not served). The code only has it injected and
// calls none of its members, so it holds nothing.
package com.jess.arms.http.imageloader;

public final class ImageLoader {
}
