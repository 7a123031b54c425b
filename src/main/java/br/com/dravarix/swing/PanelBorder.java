/*
 * Fills its background color as an antialiased rounded rectangle with 15-pixel corner arcs, then
 * paints like a normal panel.
 */
package br.com.dravarix.swing;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.JPanel;

/**
 * Painel com a cor de fundo pintada num retângulo de cantos arredondados.
 */
public class PanelBorder extends JPanel {

    public PanelBorder() {
        // Not opaque, so the square corners outside the rounded shape are left unpainted.
        setOpaque(false);
    }

    @Override
    protected void paintComponent(Graphics grphcs) {
        Graphics2D g2 = (Graphics2D) grphcs;
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g2.setColor(getBackground());
        g2.fillRoundRect(0, 0, getWidth(), getHeight(), 15, 15);
        super.paintComponent(grphcs);
    }
}
