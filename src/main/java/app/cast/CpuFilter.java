/*
 * Accepts files whose whole name is "cpu" plus exactly one digit; cpu10 and cpufreq fail.
 */
package app.cast;

import java.io.File;
import java.io.FileFilter;
import java.util.regex.Pattern;

/**
 * 仅匹配 CPU
 * "cpu0".."cpu9"
 */
public final class CpuFilter implements FileFilter {
    @Override
    public boolean accept(File pathname) {
        // Pattern.matches must match the entire name, not just a prefix.
        return Pattern.matches("cpu[0-9]", pathname.getName());
    }
}
