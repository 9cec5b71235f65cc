/*
 * Drives MainActivity, Kategoriler, KategorilerDetay, Gosterim and Talimat under Robolectric with
 * boards stored directly through sql.Kaydet. Before each test, three 4x4 single-colour PNGs are
 * written to external storage, so the pixel at (0,0) of a view's background tells which picture is
 * shown. Kaydet takes kategori, ust_id, id, resim2, resim3, page_type_id and background_image in
 * that order. The static helpers baslat and tikla are also used by GuncelleTest.
 */
package com.jalnevia.jalnevia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.jalnevia.stubs.Phone;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Colour expected at pixel (0,0) of background_image_layout when no board is stored.
     */
    static final int PLACEHOLDER = 0xFFDDDDDD;

    sql vt;

    @Before
    public void pictures() throws Exception {
        // Read permission is granted to the application so that the activities may open the
        // pictures in external storage.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        vt = new sql(RuntimeEnvironment.getApplication());
        // Red for the top picture, blue for the bottom one and yellow for the background, so renk
        // maps a shown colour back to its file.
        resim("ust.png", Color.RED);
        resim("alt.png", Color.BLUE);
        resim("arka.png", Color.YELLOW);
    }

    /**
     * An empty table shows the placeholder; page type 1 shows header, middle and bottom with
     * ust.png and alt.png; types 2 and 3 both show arka.png, and only type 2 also shows
     * backgroundText.
     */
    @Test
    public void startShowsThePlaceholderOrTheBoardOfItsPageType() {
        MainActivity main = baslat();
        assertEquals(View.VISIBLE, main.background_image_layout.getVisibility());
        assertEquals(PLACEHOLDER, renk(main.background_image_layout));
        assertEquals(View.GONE, main.header_layout.getVisibility());
        assertEquals(View.GONE, main.backgroundText.getVisibility());

        main = board("1");
        assertEquals(View.VISIBLE, main.header_layout.getVisibility());
        assertEquals(View.VISIBLE, main.middle_layout.getVisibility());
        assertEquals(View.VISIBLE, main.bottom_layout.getVisibility());
        assertEquals(View.GONE, main.background_image_layout.getVisibility());
        assertEquals(Color.RED, renk(main.findViewById(R.id.header_image)));
        assertEquals(Color.BLUE, renk(main.findViewById(R.id.footer_image)));

        main = board("2");
        assertEquals(Color.YELLOW, renk(main.background_image_layout));
        assertEquals(View.VISIBLE, main.backgroundText.getVisibility());
        assertEquals(View.GONE, main.header_layout.getVisibility());

        main = board("3");
        assertEquals(Color.YELLOW, renk(main.background_image_layout));
        assertEquals(View.GONE, main.backgroundText.getVisibility());
    }

    @Test
    public void deleteAllEmptiesTheTableAndShowsThePlaceholder() {
        MainActivity main = board("1");
        tikla(main, "Delete all");
        assertEquals(0, vt.varmi());
        // Deleting shows a toast and switches the start screen back to the placeholder at once,
        // without restarting the activity.
        assertEquals("Transactions Are Successful", ShadowToast.getTextOfLatestToast());
        assertEquals(PLACEHOLDER, renk(main.background_image_layout));
        assertEquals(View.GONE, main.header_layout.getVisibility());
    }

    @Test
    public void categoriesWalkTheTreeDownToABoard() {
        MainActivity main = baslat();
        tikla(main, "Categories");
        // With an empty table Categories only shows a toast and starts no activity.
        assertEquals("There was no data to upload data", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());

        // Rows with ust_id 0 are the top level; Heathrow has ust_id 1, so it sits under Airports,
        // and T5 has ust_id 3, so it sits under Heathrow.
        vt.Kaydet("Airports", "0", "1", "", "", "", "");
        vt.Kaydet("Ports", "0", "2", "", "", "3", "arka.png");
        vt.Kaydet("Heathrow", "1", "3", "", "", "", "");
        vt.Kaydet("T5", "3", "4", "ust.png", "alt.png", "1", "");
        tikla(main, "Categories");
        Activity liste = sonraki(main, Kategoriler.class);
        assertEquals(Arrays.asList("Airports", "Ports"), satirlar(liste));

        // Ports has page type 3, so tapping it opens Gosterim directly with its page type and
        // background as extras.
        Intent board = sec(liste, 1, Gosterim.class);
        assertEquals("3", board.getStringExtra("page_type_id"));
        assertEquals("arka.png", board.getStringExtra("background_image"));

        // Airports has no page type, so tapping it opens KategorilerDetay for its children instead
        // of a board.
        sec(liste, 0, KategorilerDetay.class);
        Activity detay = sonraki(liste, KategorilerDetay.class);
        assertEquals(Arrays.asList("Heathrow"), satirlar(detay));
        sec(detay, 0, KategorilerDetay.class);
        detay = sonraki(detay, KategorilerDetay.class);
        assertEquals(Arrays.asList("T5"), satirlar(detay));
        // T5, a leaf with page type 1, opens Gosterim and passes its two pictures as resim2 and
        // resim3.
        board = sec(detay, 0, Gosterim.class);
        assertEquals("1", board.getStringExtra("page_type_id"));
        assertEquals("ust.png", board.getStringExtra("resim2"));
        assertEquals("alt.png", board.getStringExtra("resim3"));
    }

    /**
     * Gosterim is started with all four extras set by gosterim, so each page type can be checked
     * without walking the category tree.
     */
    @Test
    public void boardShowsItsPageTypeAndSizesTheText() {
        Gosterim board = gosterim("1");
        assertEquals(Color.RED, renk(board.findViewById(R.id.image_1)));
        assertEquals(Color.BLUE, renk(board.findViewById(R.id.image_2)));
        buyutKucult(board, board.yazi);

        board = gosterim("2");
        assertEquals(Color.YELLOW, renk(board.findViewById(R.id.background_image)));

        board = gosterim("3");
        assertEquals(Color.YELLOW, renk(board.findViewById(R.id.background_image)));
    }

    /**
     * On the placeholder screen the size buttons only need to be present and tappable; with a
     * board shown, they must resize the text of that page type.
     */
    @Test
    public void sizeButtonsOnTheStartScreenSizeTheShownText() {
        MainActivity main = baslat();
        tikla(main, "A+");
        tikla(main, "A-");
        main = board("1");
        buyutKucult(main, main.middle_text);
        main = board("2");
        buyutKucult(main, main.backgroundText);
    }

    /**
     * A+ is expected to add 10 to the text size in pixels and A- to take it off again, for example
     * 40 to 50 and back to 40; the tolerance covers float rounding.
     */
    static void buyutKucult(Activity ekran, TextView yazi) {
        float boyut = yazi.getTextSize();
        tikla(ekran, "A+");
        assertEquals(boyut + 10, yazi.getTextSize(), 0.01);
        tikla(ekran, "A-");
        assertEquals(boyut, yazi.getTextSize(), 0.01);
    }

    @Test
    public void infoShowsBothInstructionTexts() {
        MainActivity main = baslat();
        tikla(main, "Info");
        Activity talimat = sonraki(main, Talimat.class);
        TextView ilk = talimat.findViewById(R.id.ilk_yazi);
        TextView ikinci = talimat.findViewById(R.id.ikinci_yazi);
        // Only the start of each text is checked, so the rest of the instructions may change.
        assertTrue(ilk.getText().toString().startsWith("- Monitor all flights"));
        assertTrue(ikinci.getText().toString().startsWith("Heathrow Airport T2"));
    }

    /**
     * The table is cleared first, so the start screen has exactly one board, with id 5 under
     * parent 18, to show for the given page type.
     */
    MainActivity board(String tip) {
        vt.SilmeToplu();
        vt.Kaydet("Board", "18", "5", "ust.png", "alt.png", tip, "arka.png");
        return baslat();
    }

    static MainActivity baslat() {
        // setup() runs the activity through create, start and resume, so its views are laid out
        // and can be tapped.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    static Gosterim gosterim(String tip) {
        Intent git = new Intent(RuntimeEnvironment.getApplication(), Gosterim.class);
        git.putExtra("resim2", "ust.png");
        git.putExtra("resim3", "alt.png");
        git.putExtra("page_type_id", tip);
        git.putExtra("background_image", "arka.png");
        return Robolectric.buildActivity(Gosterim.class, git).setup().get();
    }

    static void tikla(Activity ekran, String etiket) {
        // Phone.tap matches a visible button by its text or a list row by its content; the
        // assertion fails with "no" and the label when nothing matches.
        assertTrue("no " + etiket, Phone.tap(ekran, etiket));
    }

    static Activity sonraki(Activity ekran, Class<? extends Activity> tur) {
        // The intent is consumed here and the target activity is built from it, so the extras
        // reach the new screen.
        Intent git = shadowOf(ekran).getNextStartedActivity();
        assertEquals(tur.getName(), git.getComponent().getClassName());
        return Robolectric.buildActivity(tur, git).setup().get();
    }

    static List<String> satirlar(Activity ekran) {
        return Phone.rows(ekran.findViewById(R.id.listView));
    }

    static Intent sec(Activity ekran, int sira, Class<? extends Activity> tur) {
        ListView list = ekran.findViewById(R.id.listView);
        // The row is clicked with a null view and id 0, so the list's listener can only rely on
        // the position.
        list.performItemClick(null, sira, 0);
        // The started intent is only peeked, not consumed, so a later sonraki call can still take
        // it to build the screen.
        Intent git = shadowOf(ekran).peekNextStartedActivity();
        assertEquals(tur.getName(), git.getComponent().getClassName());
        return git;
    }

    static void resim(String ad, int renk) throws Exception {
        Bitmap b = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        b.eraseColor(renk);
        // The file goes to the top of external storage under the same name that the boards store;
        // the quality value has no effect on PNG, which is lossless.
        try (FileOutputStream out = new FileOutputStream(new File(Environment.getExternalStorageDirectory(), ad))) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    static int renk(View v) {
        // The background must be a BitmapDrawable or the cast throws; since each test picture is
        // one colour, the first pixel is enough.
        return ((BitmapDrawable) v.getBackground()).getBitmap().getPixel(0, 0);
    }
}
