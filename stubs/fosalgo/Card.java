/*
 * Stand-in for the fosalgo Card component (not served by any registry): a panel that paints a
 * left-to-right gradient from color1 to color2 in a rounded rectangle. Only the members the
 * project calls.
 */
package fosalgo;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.JPanel;

public class Card extends JPanel {

    private Color color1 = Color.WHITE;
    private Color color2 = Color.WHITE;

    public Card() {
        setOpaque(false);
    }

    public void setColor1(Color color1) {
        this.color1 = color1;
        repaint();
    }

    public void setColor2(Color color2) {
        this.color2 = color2;
        repaint();
    }

    @Override
    protected void paintComponent(Graphics grphcs) {
        Graphics2D g2 = (Graphics2D) grphcs;
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g2.setPaint(new GradientPaint(0, 0, color1, getWidth(), 0, color2));
        g2.fillRoundRect(0, 0, getWidth(), getHeight(), 15, 15);
        super.paintComponent(grphcs);
    }
}
