/** Reads the resource ids as the app's code and a bundled library's code do. */
public class PrintIds {

    /**
     * Prints the app's string id, then the AdsAttrs attribute ids as read through the app's R
     * class and through one library's R class, so the two sets can be compared by eye.
     */
    public static void main(String[] args) {
        System.out.printf("app_name string id: 0x%08x%n", com.belmenex.wordcross.puzzle.R.string.app_name);
        printAdsAttrs("app", com.belmenex.wordcross.puzzle.R.styleable.AdsAttrs,
                com.belmenex.wordcross.puzzle.R.styleable.AdsAttrs_adSize,
                com.belmenex.wordcross.puzzle.R.styleable.AdsAttrs_adSizes,
                com.belmenex.wordcross.puzzle.R.styleable.AdsAttrs_adUnitId);
        printAdsAttrs("com.unity3d.ads", com.unity3d.ads.R.styleable.AdsAttrs,
                com.unity3d.ads.R.styleable.AdsAttrs_adSize,
                com.unity3d.ads.R.styleable.AdsAttrs_adSizes,
                com.unity3d.ads.R.styleable.AdsAttrs_adUnitId);
    }

    /**
     * Each index argument is an AdsAttrs_ constant, a position in adsAttrs rather than an id; for
     * example, if adSizes is 1, adsAttrs[1] is printed as adSizes.
     */
    private static void printAdsAttrs(String owner, int[] adsAttrs, int adSize, int adSizes, int adUnitId) {
        // %08x pads every id to eight hex digits, so the printed lines line up for comparison.
        System.out.printf("%s AdsAttrs: adSize=0x%08x adSizes=0x%08x adUnitId=0x%08x%n",
                owner, adsAttrs[adSize], adsAttrs[adSizes], adsAttrs[adUnitId]);
    }
}
