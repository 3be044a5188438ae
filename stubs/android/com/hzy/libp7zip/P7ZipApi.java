// Stand-in for libp7zip's P7ZipApi: runs "7z e <archive> -o<dir> [-aoa]", extracting every file
// of a 7z or zip archive (told apart by magic bytes) flat into dir, overwriting. Returns the 7-Zip
// exit code: 0 done, 2 fatal error, 7 bad command line.
package com.hzy.libp7zip;

import org.apache.commons.compress.archivers.sevenz.SevenZArchiveEntry;
import org.apache.commons.compress.archivers.sevenz.SevenZFile;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class P7ZipApi {
    private static final byte[] SEVEN_Z = {'7', 'z', (byte) 0xBC, (byte) 0xAF, 0x27, 0x1C};
    private static final byte[] ZIP = {'P', 'K', 3, 4};

    public static int executeCommand(String command) {
        List<String> args = split(command);
        String archive = null;
        String outDir = null;
        // Only the e command is handled and the first word is not checked; other commands return
        // 7, where the library runs them through 7-Zip.
        if (args.size() < 3 || !args.get(1).equals("e")) {
            return 7;
        }
        for (String arg : args.subList(2, args.size())) {
            if (arg.startsWith("-o")) {
                outDir = arg.substring(2);
            } else if (!arg.startsWith("-") && archive == null) {
                archive = arg;
            }
        }
        if (archive == null || outDir == null || outDir.isEmpty()) {
            return 7;
        }
        try {
            File dir = new File(outDir);
            dir.mkdirs();
            byte[] magic = new byte[SEVEN_Z.length];
            int read;
            try (InputStream in = new FileInputStream(archive)) {
                read = in.readNBytes(magic, 0, magic.length);
            }
            if (read == SEVEN_Z.length && Arrays.equals(magic, SEVEN_Z)) {
                try (SevenZFile file = SevenZFile.builder().setFile(archive).get()) {
                    for (SevenZArchiveEntry entry; (entry = file.getNextEntry()) != null; ) {
                        if (!entry.isDirectory()) {
                            write(file.getInputStream(entry), dir, entry.getName());
                        }
                    }
                }
            } else if (read >= ZIP.length && Arrays.equals(Arrays.copyOf(magic, ZIP.length), ZIP)) {
                try (ZipFile file = new ZipFile(archive)) {
                    for (Enumeration<? extends ZipEntry> entries = file.entries(); entries.hasMoreElements(); ) {
                        ZipEntry entry = entries.nextElement();
                        if (!entry.isDirectory()) {
                            write(file.getInputStream(entry), dir, entry.getName());
                        }
                    }
                }
            } else {
                // Any other format gives 2, though 7-Zip also reads formats such as tar and gzip.
                return 2;
            }
            return 0;
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
            return 2;
        }
    }

    // Writes the entry under its base name, dropping any folders in its path
    private static void write(InputStream in, File dir, String name) throws IOException {
        String baseName = name.substring(Math.max(name.lastIndexOf('/'), name.lastIndexOf('\\')) + 1);
        try (InputStream entry = in) {
            if (!baseName.isEmpty()) {
                Files.copy(entry, new File(dir, baseName).toPath(), StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    // Splits a command line at spaces outside single or double quotes
    private static List<String> split(String command) {
        List<String> args = new ArrayList<>();
        StringBuilder arg = null;
        char quote = 0;
        for (char ch : command.toCharArray()) {
            if (quote != 0 && ch == quote) {
                quote = 0;
            } else if (quote == 0 && (ch == '\'' || ch == '"')) {
                quote = ch;
                arg = arg == null ? new StringBuilder() : arg;
            } else if (quote == 0 && Character.isWhitespace(ch)) {
                if (arg != null) {
                    args.add(arg.toString());
                    arg = null;
                }
            } else {
                (arg = arg == null ? new StringBuilder() : arg).append(ch);
            }
        }
        if (arg != null) {
            args.add(arg.toString());
        }
        return args;
    }
}
