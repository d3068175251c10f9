// Stand-in for smartdevelop.ir.eram.showcaseviewlib.config.DismissType (GuideView, not served
// here): where a tap closes the guide.
package smartdevelop.ir.eram.showcaseviewlib.config;

public enum DismissType { anywhere }
