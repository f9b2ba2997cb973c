/*
 * Tests I18n with the German locale chosen by a system property: texts are looked up by UI element
 * type, mnemonic ampersands and accelerator or hint suffixes are handled, unmapped texts come back
 * unchanged, and null stays null. A second test starts a child JVM running main with development
 * mode switched on; main translates a few texts and appends a mapping while it runs, and the test
 * then checks the printed lines and the files the child wrote into the directory.
 */
package talvatra;

import static org.junit.jupiter.api.Assertions.*;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;
import java.util.List;
import java.util.Locale;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class I18nTest {
  @Test
  void translatesWithLocaleSet() throws Exception {
    // init reads this property, so it has to be set first.
    System.setProperty("talvatra.i18n", "de_DE");
    try {
      I18n.init(I18n.class, AppLogging.getLogger("i18n"));
      assertEquals("Datei", I18n.translate("&File", UiElementType.menu, null));
      assertEquals("Nächste Änderung\tF6", I18n.translate("&Next Change\tF6", UiElementType.menuItem, null));
      assertEquals("Vorherige Änderung   (F5)", I18n.translate("Previous Change   (F5)", UiElementType.toolBarTip, null));
      assertEquals("Beenden...", I18n.translateRequired("Exit...", UiElementType.menuItem, null));
      // "Refresh" has no German entry, so it is returned as it is.
      assertEquals("Refresh", I18n.translate("Refresh", UiElementType.menuItem, null));
      // The same word translates as a menu item ("Exit..." above) but not as a button: the lookup
      // depends on the element type.
      assertEquals("Exit", I18n.translate("Exit", UiElementType.button, null));
      assertNull(I18n.translate(null, UiElementType.menu, null));
      assertEquals(Locale.GERMANY, I18n.parseLocale("de_DE"));
      assertNull(I18n.parseLocale("false"));
    } finally {
      System.clearProperty("talvatra.i18n");
      // currentLocale is a private static field; clearing it by reflection keeps later tests in
      // the same JVM from seeing German.
      Field locale = I18n.class.getDeclaredField("currentLocale");
      locale.setAccessible(true);
      locale.set(null, null);
    }
  }

  /** Development mode is read when I18n loads, so it runs in a JVM of its own. */
  public static void main(String[] args) throws Exception {
    // In development mode an unknown text is printed with a leading "*", as the parent test's
    // expected output shows.
    I18n.init(I18n.class, AppLogging.getLogger("i18n"));
    System.out.println(I18n.translate("E&xit", UiElementType.menuItem, null));
    System.out.println(I18n.translate("Refresh", UiElementType.menuItem, null));
    System.out.println(I18n.translateChild("header", "Modified files", UiElementType.label, null));
    System.out.println(I18n.translate("Say \"hi\"", UiElementType.label, null));
    Path dir = Path.of(System.getProperty("debug.i18n.development"));
    // The mapping is appended while the process is running, and the next translation of "Refresh"
    // already returns "Aktualisieren".
    Files.writeString(dir.resolve("mapping_dev.de_DE"), "mni\"Refresh\"=Aktualisieren\n", StandardOpenOption.APPEND);
    System.out.println(I18n.translate("Refresh", UiElementType.menuItem, null));
    Path problems = dir.resolve("PROBLEMS");
    // Polls up to 100 times at 100 ms, about 10 seconds, for the PROBLEMS file, so the child only
    // exits after that file exists.
    for (int i = 0; i < 100 && !Files.exists(problems); i++) {
      Thread.sleep(100);
    }
  }

  @Test
  void developmentModeCollectsAndFlushesTexts(@TempDir Path dir) throws Exception {
    Files.writeString(dir.resolve("master"), "mni\"Exit\"=Exit\nlblHeader=Changed files\nmni\"Open\"=Open\n");
    // The child JVM reuses this JVM's java binary and class path and gets the locale, development
    // directory and master file as system properties.
    Process process = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
        "-cp", System.getProperty("java.class.path"), "-Dtalvatra.i18n=de_DE", "-Ddebug.i18n.development=" + dir,
        "-Ddebug.i18n.master=" + dir.resolve("master"), I18nTest.class.getName()).redirectErrorStream(true).start();
    String out = new String(process.getInputStream().readAllBytes());
    assertEquals(0, process.waitFor(), out);
    // Only "E&xit" is known in German; it prints as "Beenden" without its mnemonic, while the
    // three unknown texts carry "*".
    assertTrue(out.contains("Beenden\n*Refresh\n*Modified files\n*Say \"hi\"\nAktualisieren\n"), out);

    // Keys for unknown texts escape the inner quotes of the text.
    assertEquals(List.of("lbl\"Say \\\"hi\\\"\"=Say \"hi\"", "mni\"Refresh\"=Refresh"), Files.readAllLines(dir.resolve("unknown")));
    assertEquals(List.of("lbl\"Say \\\"hi\\\"\"=Say \"hi\"", "lblHeader=Modified files", "mni\"Open\"=Open"),
        Files.readAllLines(dir.resolve("unmapped.de_DE")));
    // The header label's text differs from the master file's "Changed files", and this is reported
    // as a problem.
    assertEquals(List.of("lblHeader: lblHeader: current 'Modified files', expected: 'Changed files'"), Files.readAllLines(dir.resolve("PROBLEMS")));
    MappingFile mapping = MappingFile.load(dir.resolve("mapping"));
    assertEquals(5, mapping.keys().size());
    assertEquals("Say \"hi\"", mapping.lookup("lbl\"Say \"hi\"\""));
    assertEquals("Beenden", MappingFile.load(dir.resolve("mapping.de_DE")).lookup("mni\"Exit\""));
  }
}
