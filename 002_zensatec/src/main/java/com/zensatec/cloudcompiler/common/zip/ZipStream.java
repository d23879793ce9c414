/*
 * Packs a directory tree into a zip written to any output stream, and extracts a zip stream into
 * an existing directory. zip checks the source and builds a name filter. It then passes each
 * accepted child to zipFile for regular files or to zipRecursive for subdirectories, and both
 * write entries with '/'-separated relative names. unzip checks the destination and writes each
 * entry beneath it, refusing any entry whose normalized path leaves it. main sends one tree
 * through an in-memory byte array and back.
 */
package com.zensatec.cloudcompiler.common.zip;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.DirectoryStream;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

public class ZipStream {
    public static void main(String[] args) throws Exception {
        ZipStream zip = new ZipStream();
        // The archive is complete only after zip closes its stream and writes the zip central
        // directory, so toByteArray is read after zip returns; closing a ByteArrayOutputStream
        // does not discard its bytes.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        zip.zip(baos, "F:\\ct_view\\testing\\webrpc\\wrpc\\templates", "^.*(?:tmpl|xml).*", false);
        ByteArrayInputStream bais = new ByteArrayInputStream(baos.toByteArray());
        zip.unzip(bais, "F:\\ct_view\\testing\\webrpc\\wrpc\\fred");
    }
    
    public void zip(OutputStream os, String directoryPathStr, final String pattern, boolean traditional) throws IOException {
        ZipOutputStream zos = null;
        try {
            checkValidDirectory(directoryPathStr);
            zos = new ZipOutputStream(os);
            Path directoryPath = FileSystems.getDefault().getPath(directoryPathStr);
            File directoryPathFile = directoryPath.toFile();
            // With a pattern, directories are always accepted so that recursion can reach matching
            // files below them, and a file passes only if Pattern.matches matches its whole name.
            // For example, ^.*(?:tmpl|xml).* accepts both a.xml and xmlnotes.txt. With a null
            // pattern every entry passes.
            DirectoryStream.Filter<Path> filter = new DirectoryStream.Filter<Path>() {
                @Override
                public boolean accept(Path path) throws IOException {
                    boolean accept = false;
                    if (pattern == null) {
                        accept = true;
                    } else {
                        File file = path.toFile();
                        if (file.isDirectory()) {
                            accept = true;
                        } else if (file.isFile() && Pattern.matches(pattern, file.getName())) {
                            accept = true;
                        }
                    }
                    return accept;
                }
            };
            
            // For a directory named templates that holds a.xml, traditional mode produces the
            // entries templates/ and templates/a.xml, while the other mode puts a.xml at the
            // archive root with no top-level entry.
            if (traditional) {
                // include the top directory itself in the archive
                zipRecursive(zos, directoryPath, filter, directoryPathFile.getName());
            } else {
                try (DirectoryStream<Path> directoryStream = Files.newDirectoryStream(directoryPath, filter)) {
                    for (Path entity : directoryStream) {
                        File entityFile = entity.toFile();
                        String entityPathName = entityFile.getName();
                        if (entityFile.isFile()) {
                            zipFile(zos, entity, entityFile, entityPathName);
                        } else if (entityFile.isDirectory()) {
                            zipRecursive(zos, entity, filter, entityPathName);
                        }
                    }
                }
            }
        } finally {
            if (zos != null) {
                // Closing the zip stream also closes the caller's output stream, so os cannot be
                // written to afterwards.
                zos.close();
            }
        }
    }
    
    protected void zipRecursive(ZipOutputStream zos, Path directoryPath, DirectoryStream.Filter<Path> filter, String relativePath) throws IOException {
        try (DirectoryStream<Path> directoryStream = Files.newDirectoryStream(directoryPath, filter)) {
            // The directory entry is written before its children, with a trailing slash marking it
            // as a directory, so subdirectories with no accepted files still appear in the
            // archive.
            ZipEntry dirZipEntry = new ZipEntry(relativePath + "/");
            zos.putNextEntry(dirZipEntry);
            zos.closeEntry();
            
            for (Path entity : directoryStream) {
                File entityFile = entity.toFile();
                String entityPathName = relativePath + "/" + entityFile.getName(); // zip entry names use '/'
                if (entityFile.isFile()) {
                    zipFile(zos, entity, entityFile, entityPathName);
                } else if (entityFile.isDirectory()) {
                    zipRecursive(zos, entity, filter, entityPathName);
                }
            }
        }
    }
    
    private void zipFile(ZipOutputStream zos, Path entity, File entityFile, String entityPathName) throws IOException {
        // copy file contents into zip output stream
        ZipEntry zipEntry = new ZipEntry(entityPathName);
        long fileSize = entityFile.length();
        // The size is taken from the file length before copying; if the file grows or shrinks in
        // the meantime, the copied count differs and the entry is rejected with an IOException.
        zipEntry.setSize(fileSize);
        zos.putNextEntry(zipEntry);
        
        long bytesCopied = Files.copy(entity, zos);
        if (bytesCopied != fileSize) {
            throw new IOException("unable to copy all data from: " + entity);
        }
        
        zos.closeEntry();
    }
    
    /**
     * Check that the directory exists, is readable and a directory
     * @param directoryPathStr
     * @throws IOException on error
     */
    private void checkValidDirectory(String directoryPathStr) throws IOException {
        File directoryToZip = new File(directoryPathStr);
        if (!directoryToZip.exists()) {
            throw new IOException("directory: '" + directoryPathStr + "' does not exist.");
        } else if (!directoryToZip.isDirectory()) {
            throw new IOException("path: '" + directoryPathStr + "' is not a directory.");
        } else if (!directoryToZip.canRead()) {
            throw new IOException("directory: '" + directoryPathStr + "' is unreadable.");
        }
    }
    
    /**
     * Extract the zip stream into the given writable directory
     */
    public void unzip(InputStream is, String destinationDirectoryPathStr) throws IOException {
        ZipInputStream zis = null;
        try {
            checkValidDirectory(destinationDirectoryPathStr);
            Path destinationDirectoryPath = FileSystems.getDefault().getPath(destinationDirectoryPathStr);
            File destinationDirectoryFile = destinationDirectoryPath.toFile();
            // The check above, shared with zip, covers existence, type and readability; extraction
            // also needs write permission.
            if (!destinationDirectoryFile.canWrite()) {
                throw new IOException("directory: '" + destinationDirectoryFile + "' is un-writable.");
            }
            String parentPath = destinationDirectoryFile.getAbsolutePath();
            Path normalizedParentPath = FileSystems.getDefault().getPath(parentPath).normalize();
            
            zis = new ZipInputStream(is);
            ZipEntry zipEntry = zis.getNextEntry();
            while (zipEntry != null) {
                String relativeEntityName = zipEntry.getName();
                String absoluteEntityName = parentPath + File.separator + relativeEntityName;
                // Path.startsWith compares whole name elements, so an entry named ../x normalizes
                // to a sibling of the destination and is rejected, and a sibling named dest2 does
                // not count as inside dest. Entries extracted before a rejected one stay on disk.
                Path entityPath = FileSystems.getDefault().getPath(absoluteEntityName);
                // reject entries that would escape the destination directory
                if (!entityPath.normalize().startsWith(normalizedParentPath)) {
                    throw new IOException("entry: '" + relativeEntityName + "' is outside the destination directory.");
                }
                if (zipEntry.isDirectory()) {
                    Files.createDirectories(entityPath);
                } else {
                    // readAllBytes stops at the end of the current entry. Parent directories are
                    // created first because a file entry may arrive without its directory entry,
                    // and an existing file at that path is overwritten.
                    byte[] data = zis.readAllBytes();
                    Files.createDirectories(entityPath.getParent());
                    Files.write(entityPath, data);
                }
                zipEntry = zis.getNextEntry();
            }
        } finally {
            if (zis != null) {
                zis.close();
            }
        }
    }    
}
