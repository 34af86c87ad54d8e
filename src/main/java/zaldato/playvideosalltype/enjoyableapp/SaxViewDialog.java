package zaldato.playvideosalltype.enjoyableapp;

/**
 * Built by the exit screen as it closes the app; it holds nothing and shows nothing.
 */
public class SaxViewDialog {
}
