/*
 * Holds five XML resource identifiers, 0x7f130000 through 0x7f130004, consecutive and ordered by
 * name.
 */
package com.zenbero.app;

public final class R$xml {
    private R$xml() {}
    public static int backup_rules = 0x7f130000;

    public static int data_extraction_rules = 0x7f130001;

    public static int domain_default = 0x7f130002;

    public static int file_manage_paths = 0x7f130003;

    public static int file_paths = 0x7f130004;

}
