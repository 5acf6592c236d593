package com.mivatec.xsuite.xmaven.bash.doc;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Iterator;

import org.apache.commons.lang3.StringUtils;

public class DocBlockIterator implements Iterator<DocBlock> {

    private static final String LINE_SEPARATOR = System.getProperty("line.separator");

    private String[] lines;

    /**
     * -1 means hasNext has not run yet. After that it is the index of the next line hasNext will
     * examine.
     */
    private int cursor = -1;

    /**
     * Lines of the block found by the latest hasNext call, each without its first character.
     */
    private ArrayList<String> docBlockLines = new ArrayList<>();

    private ArrayList<String> descriptionDocBlockLines = new ArrayList<>();

    /**
     * Name of the declaration that follows the latest block. It is copied into each DocBlock
     * returned by next.
     */
    private String target;

    private DocBlockParser blockParser;

    /**
     * Only the first ## line found after a block is taken as the script description. A later one
     * falls to the error branch.
     */
    private boolean scriptDescriptionFound = false;


    public DocBlockIterator(String contents) {
        // Split on LF or CRLF, whatever the platform line separator.
        this.lines = contents.split("\\r?\\n");
        this.blockParser = new DocBlockParser();
    }

    @Override
    public boolean hasNext() {
        boolean startTagFound = false;
        boolean endTagFound = false;
        if (cursor == -1) {
            cursor = 0;
        }

        docBlockLines.clear();
        while (cursor < lines.length && !endTagFound) {
            if (isValidStartTag()) { //Start tag, if its valid string
                startTagFound = true;
                docBlockLines.add(DocBlockStructure.START.getKeyword().substring(1).concat(LINE_SEPARATOR));
            } else if (isValidEndTag()) { //End tag, if its valid string
                if (!startTagFound) {
                    throwInvalidBlockStructureException("Doc block end tag found with no matching start tag at [%d]", cursor);
                }
                endTagFound = true;
                docBlockLines.add(DocBlockStructure.END.getKeyword().substring(1));
            } else if (isValidContinuationTag()) { //Doc block continuation tag
                if (!startTagFound) {
                    throwInvalidBlockStructureException("Doc block continuation tag found with no matching start tag at [%d]", cursor);
                }
                    // Trace: "#* Deploys the app" becomes "* Deploys the app" plus the separator.
                    // next strips only leading whitespace, so the star reaches the parser.
                    docBlockLines.add(lines[cursor].substring(1).concat(LINE_SEPARATOR));
            }
            cursor++;
        }

        if (startTagFound && !endTagFound) {
            throwInvalidBlockStructureException("No end tag found in the Doc block");
        }

        //Look for function or constants after end tag
        for (int tempCursor = cursor; tempCursor < lines.length; tempCursor++) {
            // Looks ahead without moving cursor, so the declaration line is scanned again, and
            // skipped as a non-tag line, by the next call. The first non-blank line decides the
            // target: a function keyword, an assignment, or the first ## line. Anything else
            // throws.
            String trimmedLine = lines[tempCursor].trim();
            if (!StringUtils.isBlank(trimmedLine)) {
                if (trimmedLine.startsWith("function ")) {
                    // "function deploy() {" and "function deploy {" yield " deploy", keeping the
                    // leading space.
                    target = trimmedLine.replaceFirst("^function(\\s+[^\\s({]+).*", "$1");
                    break;
                } else if (trimmedLine.indexOf("=") != -1) {
                    target = trimmedLine;
                    break;
                } else if (trimmedLine.startsWith("##") && !scriptDescriptionFound) {
                    scriptDescriptionFound = true;
                    target = "Description";
                    break;
                } else {
                    throwInvalidBlockStructureException("Function or constant declaration shall follow document block. But found otherwise at [%d]", tempCursor);
                }
            }
        }

        // Returns false once no complete block remains, including when only non-tag lines are
        // left.
        return endTagFound;
    }

    private void throwInvalidBlockStructureException(String message, Object... args) {
        throw new InvalidDocBlockStructure(String.format(message, args));
    }

    private boolean isValidStartTag() {
        return isValidTag(DocBlockStructure.START, true);
    }

    private boolean isValidEndTag() {
        return isValidTag(DocBlockStructure.END, true);
    }

    private boolean isValidContinuationTag() {
        return isValidTag(DocBlockStructure.CONTINUATION, false);
    }

    private boolean isValidTag(DocBlockStructure tag, boolean soloTag) {
        boolean isValid = false;
        String trimmedLine = lines[cursor].trim();
        if (trimmedLine.startsWith(tag.getKeyword())) {
            if (trimmedLine.length() != tag.getKeyword().length() && soloTag) {
                //Invalid tag
                isValid = false;
                throwInvalidBlockStructureException(
                        "Invalid [%1$s] tag at [%2$d]. [%1$s] tag shall always be on its own line. But some other characters found."
                        , tag.name(), cursor);
            } else {
                isValid = true;
            }
        }
        return isValid;
    }

    @Override
    public DocBlock next() {
        if (cursor == -1) {
            throw new IllegalStateException("hasNext() method is not called. cursor is not open");
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        if(!descriptionDocBlockLines.isEmpty()) {
            for (String docBlockLine : descriptionDocBlockLines) {
                try {
                    baos.write(StringUtils.stripStart(docBlockLine, null).getBytes(Charset.forName("UTF-8")));
                } catch (IOException e) {
                    throw new RuntimeException(e);
                }
            }
        } else if(!docBlockLines.isEmpty()) {
            for (String docBlockLine : docBlockLines) {
                try {
                    baos.write(StringUtils.stripStart(docBlockLine, null).getBytes(Charset.forName("UTF-8")));
                } catch (IOException e) {
                    throw new RuntimeException(e);
                }
            }
        }

        try {
            // The lines are joined as UTF-8 bytes and read again by the ANTLR parser, which fills
            // in the block's description and annotations.
            DocBlock docBlock = blockParser.parse(new ByteArrayInputStream(baos.toByteArray()));
            docBlock.setTarget(target);
            return docBlock;
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }
}
