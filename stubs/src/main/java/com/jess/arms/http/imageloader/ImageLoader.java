// Stand-in for MVPArms' ImageLoader (com.jess.arms, not served). The code only has it injected and
// calls none of its members, so it holds nothing; the app's own loader (ImageLoader2) extends it.
package com.jess.arms.http.imageloader;

public class ImageLoader {
}
