package com.sellalio.octopusrobot.entity.event;

/**
 * A request for the connection screen, with its FROM_PAGE and TO_PAGE.
 */
public class PageControl {
    private int fromPage;
    private int toPage;

    public PageControl(int fromPage, int toPage) {
        this.fromPage = fromPage;
        this.toPage = toPage;
    }

    public int getFromPage() {
        return fromPage;
    }

    public int getToPage() {
        return toPage;
    }
}
