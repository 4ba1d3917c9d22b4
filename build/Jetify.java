/*
 * Rewrites a jar so that its classes refer to the mapped types. It first builds a table of old to
 * new type names from the "map" section of a classpath resource. It then copies every entry of the
 * input zip (first argument) to the output zip (second argument), running each .class entry
 * through an ASM remapper. Only class names found in the table change; other names and non-class
 * entries pass through as they are.
 */
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.util.*;
import java.util.regex.*;
import java.util.zip.*;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.commons.ClassRemapper;
import org.objectweb.asm.commons.Remapper;

/**
 * Build step: rewrites a library jar compiled against the old support library so that it refers
 * to androidx instead (what the Android Gradle plugin's jetifier does), using the type map that
 * jetifier-core ships. Usage: java -cp asm:asm-commons:jetifier-core Jetify.java IN.jar OUT.jar
 */
public class Jetify {
    public static void main(String[] args) throws IOException {
        Map<String, String> types = new HashMap<>();
        try (InputStream in = Jetify.class.getClassLoader().getResourceAsStream("default.generated.config")) {
            String config = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            // Cutting out the text between the "map" key and "proGuardMap" keeps the pattern from
            // matching pairs in other sections, and the pattern itself keeps only keys starting
            // with android/.
            String map = config.substring(config.indexOf("\"map\": {"), config.indexOf("\"proGuardMap\""));
            Matcher m = Pattern.compile("\"(android/[^\"]+)\": \"([^\"]+)\"").matcher(map);
            while (m.find()) {
                types.put(m.group(1), m.group(2));
            }
        }
        Remapper remapper = new Remapper() {
            @Override
            public String map(String name) {
                int inner = name.indexOf('$');
                String outer = inner < 0 ? name : name.substring(0, inner);
                String to = types.get(outer);
                // Nested classes are looked up by their outer class, so with android/a/B mapped to
                // x/B, android/a/B$C becomes x/B$C.
                return to == null ? name : inner < 0 ? to : to + name.substring(inner);
            }
        };
        try (ZipInputStream in = new ZipInputStream(new FileInputStream(args[0]));
             ZipOutputStream out = new ZipOutputStream(new FileOutputStream(args[1]))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                byte[] data = in.readAllBytes();
                if (e.getName().endsWith(".class")) {
                    ClassWriter writer = new ClassWriter(0);
                    new ClassReader(data).accept(new ClassRemapper(writer, remapper), 0);
                    data = writer.toByteArray();
                }
                // Only the name is copied into the new entry, so timestamps and other entry fields
                // take the ZipOutputStream defaults.
                out.putNextEntry(new ZipEntry(e.getName()));
                out.write(data);
            }
        }
    }
}
