/*
 * Declares the package-scoped C2D_MESSAGE permission name as a string constant.
 */
package zaldato.playvideosalltype.enjoyableapp;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "zaldato.playvideosalltype.enjoyableapp.permission.C2D_MESSAGE";
    }
}
